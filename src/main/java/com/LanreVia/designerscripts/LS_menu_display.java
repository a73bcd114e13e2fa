/*
 * Scales the views, then places a centered header image and label, two images on the left and
 * right margins at the same height, and two centered images lower down, one flush with the bottom.
 */
package com.LanreVia.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_menu_display{
public static void LS_general(LinkedHashMap<String,LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale){
double ScaleRate = 0.3d;
LayoutBuilder.setScaleRate(ScaleRate);
ScaleRate = 0.5d;
LayoutBuilder.setScaleRate(ScaleRate);
LayoutBuilder.scaleAll(views);
views.get("imageview1").vw.setLeft((int)((0.5d * width) - (views.get("imageview1").vw.getWidth() / 2)));
views.get("imageview1").vw.setTop((int)((0 * height)));
views.get("imageview2").vw.setLeft((int)((0.05d * width)));
// Both side images take their top from 45% of the width, so they stay level with each other: 324
// px when width is 720.
views.get("imageview2").vw.setTop((int)((0.45d * width)));
views.get("imageview3").vw.setLeft((int)((0.95d * width) - views.get("imageview3").vw.getWidth()));
views.get("imageview3").vw.setTop((int)((0.45d * width)));
views.get("label1").vw.setLeft((int)((0.5d * width) - (views.get("label1").vw.getWidth() / 2)));
views.get("label1").vw.setTop((int)((0.2d * width)));
views.get("imageview4").vw.setLeft((int)((0.5d * width) - (views.get("imageview4").vw.getWidth() / 2)));
views.get("imageview4").vw.setTop((int)((1 * height) - views.get("imageview4").vw.getHeight()));
views.get("imageview5").vw.setLeft((int)((0.5d * width) - (views.get("imageview5").vw.getWidth() / 2)));
// The bottom of imageview5 sits at 80% of the height.
views.get("imageview5").vw.setTop((int)((0.8d * height) - views.get("imageview5").vw.getHeight()));
}
}
