/*
 * Loads the raw HTML resource fuwu into a WebView that fills the screen. Scanner's nextLine drops
 * line breaks and the lines are joined with no separator, so text at the end of one line runs
 * straight into the start of the next.
 */
package com.quamevo.rili;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Scanner;

public final class TextActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WebView webView = new WebView(this);
        setContentView(webView, new FrameLayout.LayoutParams(-1, -1));
        StringBuilder stringBuilder = new StringBuilder();
        Scanner scanner = new Scanner(getResources().openRawResource(R.raw.fuwu));
        while (scanner.hasNextLine()) {
            stringBuilder.append(scanner.nextLine());
        }
        scanner.close();
        webView.loadData(stringBuilder.toString(), "text/html", "UTF-8");
    }
}
