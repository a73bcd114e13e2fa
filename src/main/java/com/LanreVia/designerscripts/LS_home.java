/*
 * Scales the home layout's views, then centers the logo, three labels and an image horizontally,
 * placing each at a fraction of the height.
 */
package com.LanreVia.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_home{
public static void LS_general(LinkedHashMap<String,LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale){
double ScaleRate = 0.3d;
LayoutBuilder.setScaleRate(ScaleRate);
ScaleRate = 0.5d;
LayoutBuilder.setScaleRate(ScaleRate);
LayoutBuilder.scaleAll(views);
views.get("img_logo").vw.setLeft((int)((0.5d * width) - (views.get("img_logo").vw.getWidth() / 2)));
views.get("img_logo").vw.setTop((int)((0 * height)));
views.get("imageview2").vw.setLeft((int)((0.5d * width) - (views.get("imageview2").vw.getWidth() / 2)));
// imageview2 ends at 93% of the height, which leaves room below it for label2, set flush with the
// bottom edge.
views.get("imageview2").vw.setTop((int)((0.93d * height) - views.get("imageview2").vw.getHeight()));
views.get("label1").vw.setLeft((int)((0.5d * width) - (views.get("label1").vw.getWidth() / 2)));
// Top at 15% of the height: 192 px when height is 1280.
views.get("label1").vw.setTop((int)((0.15d * height)));
views.get("label2").vw.setLeft((int)((0.5d * width) - (views.get("label2").vw.getWidth() / 2)));
views.get("label2").vw.setTop((int)((1 * height) - views.get("label2").vw.getHeight()));
views.get("label3").vw.setLeft((int)((0.5d * width) - (views.get("label3").vw.getWidth() / 2)));
views.get("label3").vw.setTop((int)((0.35d * height)));
}
}
