/*
 * Helpers that read a text file from the app's assets and show it in a dialog with a title and a
 * cancel button. showUserPrivate passes the file name to initAssets, which opens the asset and
 * hands the stream to getString to build a single string. It then inflates the dialog layout
 * around that text.
 */
package com.zallavel.lib_commons;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class UserUtils {

    /**
     * 读取 assets 文件
     *
     * @param context  context
     * @param name     filename
     * @return String
     */
    public static String initAssets(Context context, String name) {
        // Returns null when the asset cannot be opened; the stack trace is printed, and no
        // exception reaches the caller. The asset is closed once it has been read.
        try (InputStream inputStream = context.getAssets().open(name)) {
            return getString(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * inputStream to String
     *
     * @param inputStream inputStream
     */
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            // readLine strips each line's terminator, and a newline is appended after every line,
            // including the last, so "a\r\nb" becomes "a\nb\n". An empty stream gives an empty
            // string.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            // A read error partway through keeps the lines read so far and returns them.
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static void showUserPrivate(Activity activity, String fileName, String title) {
        String data = initAssets(activity,fileName);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_xieyi_yinsi_style, null);
        TextView tv_title = dialogView.findViewById(R.id.tv_title);
        tv_title.setText(title);
        TextView tv_content = dialogView.findViewById(R.id.tv_content);
        tv_content.setText(data);
        Dialog dialog = new AlertDialog.Builder(activity)
                .setView(dialogView).show();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        dialog.getWindow().setAttributes(layoutParams);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Button btn_cancle = dialogView.findViewById(R.id.tv_cancle);
        // The cancel button lives in the inflated layout, so its listener closes the dialog that
        // the builder's show call returned.
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }
}
