/*
 * Encodes text as a CODE_128 barcode with ZXing and turns the bit matrix into a black-and-white
 * bitmap. It can also append the text as a caption below. Empty content or an encoding error
 * yields null.
 */
package com.kymjs.themvp.dialog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtils {
    /**
     * 条形码生成
     *
     * @param content           条形码携带的信息
     * @param width             条形码宽度
     * @param height            条形码高度
     * @param showBottomContent 条形码是否显示可读内容
     * @return 条形码
     */
    public static Bitmap createQrCode(String content, int width, int height, boolean showBottomContent) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // The hints request UTF-8 and error correction level H.
        Map<com.google.zxing.EncodeHintType, Object> hints = new HashMap<>();
        hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(com.google.zxing.EncodeHintType.ERROR_CORRECTION, com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.H);
        //生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
        com.google.zxing.MultiFormatWriter writer = new com.google.zxing.MultiFormatWriter();
        try {
            //生成二维矩阵
            com.google.zxing.common.BitMatrix matrix = writer.encode(content, com.google.zxing.BarcodeFormat.CODE_128, width, height, hints);
            //按矩阵的实际宽度填充像素
            int matrixWidth = matrix.getWidth();
            int[] pixels = new int[matrixWidth * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < matrixWidth; x++) {
                    if (matrix.get(x, y)) {
                        // Pixel (x, y) sits at index y * matrixWidth + x. Set bits become opaque
                        // black and the rest opaque white.
                        pixels[y * matrixWidth + x] = 0xff000000;
                    } else {
                        pixels[y * matrixWidth + x] = 0xffffffff;
                    }
                }
            }
            //生成条形码图片
            Bitmap codeBitmap = Bitmap.createBitmap(matrixWidth, height, Bitmap.Config.ARGB_8888);
            codeBitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, height);
            // With the caption, a new and taller bitmap is returned.
            return showBottomContent ? addTextBelow(codeBitmap, content) : codeBitmap;
        } catch (com.google.zxing.WriterException x) {
            x.printStackTrace();
        }
        return null;
    }

    /**
     * 在原有Bitmap下方附加一段文字
     *
     * @param bitmap  原有的bitmap
     * @param content 添加的内容
     * @return 新的bitmap
     */
    private static Bitmap addTextBelow(Bitmap bitmap, String content) {
        // Returns null for empty text or a null bitmap.
        if (TextUtils.isEmpty(content) || bitmap == null) {
            return null;
        }
        int textSize = 12;
        Paint paint = new Paint();
        paint.setColor(0xff000000);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        //确定文字大小
        int textWidth = (int) paint.measureText(content);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // The float height is truncated before doubling; if bottom - top were 14.1, this gives 14
        // * 2 = 28.
        int textHeight = (int) (fontMetrics.bottom - fontMetrics.top) * 2;
        // The horizontal text scale stretches or squeezes the text to match the bitmap width.
        paint.setTextScaleX((float) bitmap.getWidth() / textWidth);
        //确定字体位置
        int heightFont = bitmap.getHeight() + textHeight;
        Bitmap bitmap2;
        bitmap2 = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight() + textHeight * 2, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap2);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // The text starts one tenth of the width in from the left, computed with integer division.
        canvas.drawText(content, bitmap.getWidth() / 10, heightFont, paint);
        canvas.save();
        canvas.restore();
        return bitmap2;
    }
}
