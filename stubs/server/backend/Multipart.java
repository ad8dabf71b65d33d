/*
 * Reads a multipart/form-data body (ApiManager.uploadFile's) into the JSON body the endpoints
 * read: a text part under its name, a file part under its name as Base64 with its file name
 * under "fileName".
 */
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {
    private static final Pattern NAME = Pattern.compile("; name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("; filename=\"([^\"]*)\"");

    static JsonObject parse(String type, InputStream in) throws IOException {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        // Latin-1 keeps one char per byte, so a file part's bytes come back unchanged.
        String all = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        JsonObject body = new JsonObject();
        for (String part : all.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(part);
            if (split < 0 || !name.find() || name.start() > split) {
                continue;
            }
            byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher fileName = FILE_NAME.matcher(part.substring(0, split));
            if (fileName.find()) {
                body.addProperty("fileName", fileName.group(1));
                body.addProperty(name.group(1), Base64.getEncoder().encodeToString(content));
            } else {
                body.addProperty(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
        return body;
    }
}
