/*
 * Maps a Chinese weather description to one of the app's mipmap icons. Matching is an exact,
 * case-sensitive string comparison, so the caller's text must match a case label character for
 * character. Any other text falls through to the a_nothing icon.
 */
package com.tornerex.dongqu.ui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.tornerex.dongqu.R;

public class WeatherUtils {

    /**
     * Each call loads a new Drawable from resources. A null weather string throws
     * NullPointerException at the switch, because a switch on a String calls hashCode on it. An
     * empty or unknown string returns the a_nothing icon instead.
     */
    public static Drawable getWeatherIcon(Context context, String weather) {
        Drawable  defdrawable
                = context.getResources().getDrawable(R.mipmap.a_nothing);
        Drawable drawable;
        switch (weather) {

            // Single conditions come first and map in order to a0 through a20.
            case "晴":
                drawable = context.getResources().getDrawable(R.mipmap.a0);
                break;
            case "多云":
                drawable = context.getResources().getDrawable(R.mipmap.a1);
                break;
            case "阴":
                drawable = context.getResources().getDrawable(R.mipmap.a2);
                break;
            case "阵雨":
                drawable = context.getResources().getDrawable(R.mipmap.a3);
                break;
            case "雷阵雨":
                drawable = context.getResources().getDrawable(R.mipmap.a4);
                break;
            case "雷阵雨并伴有冰雹":
                drawable = context.getResources().getDrawable(R.mipmap.a5);
                break;
            case "雨夹雪":
                drawable = context.getResources().getDrawable(R.mipmap.a6);
                break;
            case "小雨":
                drawable = context.getResources().getDrawable(R.mipmap.a7);
                break;
            case "中雨":
                drawable = context.getResources().getDrawable(R.mipmap.a8);
                break;
            case "大雨":
                drawable = context.getResources().getDrawable(R.mipmap.a9);
                break;
            case "暴雨":
                drawable = context.getResources().getDrawable(R.mipmap.a10);
                break;
            case "大暴雨":
                drawable = context.getResources().getDrawable(R.mipmap.a11);
                break;
            case "特大暴雨":
                drawable = context.getResources().getDrawable(R.mipmap.a12);
                break;
            case "阵雪":
                drawable = context.getResources().getDrawable(R.mipmap.a13);
                break;
            case "小雪":
                drawable = context.getResources().getDrawable(R.mipmap.a14);
                break;
            case "中雪":
                drawable = context.getResources().getDrawable(R.mipmap.a15);
                break;
            case "大雪":
                drawable = context.getResources().getDrawable(R.mipmap.a16);
                break;
            case "暴雪":
                drawable = context.getResources().getDrawable(R.mipmap.a17);
                break;
            case "雾":
                drawable = context.getResources().getDrawable(R.mipmap.a18);
                break;
            case "冻雨":
                drawable = context.getResources().getDrawable(R.mipmap.a19);
                break;
            case "沙尘暴":
                drawable = context.getResources().getDrawable(R.mipmap.a20);
                break;
            // Combined conditions, written as two levels joined by a hyphen, map to a21 through
            // a28. The whole string must match, so a reversed order, extra spaces or a different
            // dash character falls through to the default icon.
            case "小雨-中雨":
                drawable = context.getResources().getDrawable(R.mipmap.a21);
                break;
            case "中雨-大雨":
                drawable = context.getResources().getDrawable(R.mipmap.a22);
                break;
            case "大雨-暴雨":
                drawable = context.getResources().getDrawable(R.mipmap.a23);
                break;
            case "暴雨-大暴雨":
                drawable = context.getResources().getDrawable(R.mipmap.a24);
                break;
            case "大暴雨-特大暴雨":
                drawable = context.getResources().getDrawable(R.mipmap.a25);
                break;
            case "小雪-中雪":
                drawable = context.getResources().getDrawable(R.mipmap.a26);
                break;
            case "中雪-大雪":
                drawable = context.getResources().getDrawable(R.mipmap.a27);
                break;
            case "大雪-暴雪":
                drawable = context.getResources().getDrawable(R.mipmap.a28);
                break;
            // The remaining single conditions map to a29 through a36, continuing the same
            // numbering after the combined forms.
            case "浮尘":
                drawable = context.getResources().getDrawable(R.mipmap.a29);
                break;
            case "扬沙":
                drawable = context.getResources().getDrawable(R.mipmap.a30);
                break;
            case "强沙尘暴":
                drawable = context.getResources().getDrawable(R.mipmap.a31);
                break;
            case "飑":
                drawable = context.getResources().getDrawable(R.mipmap.a32);
                break;
            case "龙卷风":
                drawable = context.getResources().getDrawable(R.mipmap.a33);
                break;
            case "弱高吹雪":
                drawable = context.getResources().getDrawable(R.mipmap.a34);
                break;
            case "轻霾":
                drawable = context.getResources().getDrawable(R.mipmap.a35);
                break;
            case "霾":
                drawable = context.getResources().getDrawable(R.mipmap.a36);
                break;
            // Unmatched text, including an empty string or a description with surrounding
            // whitespace, gets the a_nothing icon, so the method never returns null for non-null
            // input.
            default:
                drawable = context.getResources().getDrawable(R.mipmap.a_nothing);
                break;

        }
        return drawable;
    }
}
