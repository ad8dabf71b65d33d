package com.kymjs.themvp.beans.help;

import java.util.List;

/**
 * A help topic: its title and its questions with answers.
 */
public class QTHelp {
    private String title;
    private List<KeyValueVO> list;

    public String getTitle() {
        return title;
    }

    public List<KeyValueVO> getList() {
        return list;
    }
}
