/*
 * Builds a bottom rating dialog in code each time it is called, with no state kept between calls:
 * a rating bar, a multi-line text box, a row of pictures loaded with Glide and a submit button
 * stacked in a white vertical layout. The layout goes into a Dialog that sits at the bottom, spans
 * the full width and closes on an outside tap. Submit closes the dialog first and then hands the
 * text and the star count to the callback.
 */
package com.quavelor.vip.utils.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;

import java.util.List;

/**
 * The bottom dialog in which a bought product is rated (1 to 5 stars) and commented.
 */
public class PopouWindowsEvaluateDialog {

    /**
     * Receives the comment and the number of stars when the user submits.
     */
    public interface CallBackCommend {
        /**
         * star is the whole number of stars as decimal text, for example "4" for four stars.
         */
        void call(String content, String star);
    }

    /**
     * Shows the dialog; on submit it closes and passes the text and the stars to callBack.
     * pics are pictures shown above the button.
     */
    public static void showBottomDialog(Activity activity, List<String> pics, final CallBackCommend callBack) {
        float density = activity.getResources().getDisplayMetrics().density;
        // Truncated to whole pixels, so at density 2.75 this gives 41 px; the submit button uses
        // half of it (20 px) above and below its text.
        int padding = (int) (15 * density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        final RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(5);
        // Whole-star steps plus the int cast below mean the callback never gets a fraction; the
        // rating starts at 5, so an untouched bar submits "5".
        ratingBar.setStepSize(1);
        ratingBar.setRating(5);
        LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        starParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(ratingBar, starParams);

        final EditText etContent = new EditText(activity);
        etContent.setHint("说说你的使用感受吧");
        etContent.setMinLines(4);
        etContent.setGravity(Gravity.TOP);
        root.addView(etContent, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout liPics = new LinearLayout(activity);
        // pics must not be null; an empty list leaves an empty picture row.
        for (String pic : pics) {
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            liPics.addView(imageView, new LinearLayout.LayoutParams((int) (60 * density), (int) (60 * density)));
            Glide.with(activity).load(pic).into(imageView);
        }
        root.addView(liPics);

        TextView tvSubmit = new TextView(activity);
        tvSubmit.setText("提交评价");
        tvSubmit.setGravity(Gravity.CENTER);
        tvSubmit.setTextColor(Color.WHITE);
        tvSubmit.setBackgroundColor(Color.parseColor("#F13838"));
        tvSubmit.setPadding(0, padding / 2, 0, padding / 2);
        root.addView(tvSubmit, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final Dialog bottomDialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        bottomDialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = bottomDialog.getWindow();
        window.setWindowAnimations(R.style.CommonBottomDialogAnim);
        window.setGravity(Gravity.BOTTOM);
        // Set after setContentView so the window spans the screen width; with the bottom gravity
        // above it shows as a bottom sheet.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomDialog.setCanceledOnTouchOutside(true);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first does not lose the input, since the views can still be read
                // after the dialog closes; an empty text box passes "".
                bottomDialog.dismiss();
                callBack.call(etContent.getText().toString(), String.valueOf((int) ratingBar.getRating()));
            }
        });
        bottomDialog.show();
    }
}
