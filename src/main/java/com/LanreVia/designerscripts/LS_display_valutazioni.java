/*
 * Scales all views and then places five named ones, centering most horizontally. label1 and label3
 * take their tops from the height while label2 takes its top from the width, so their spacing
 * shifts with aspect ratio.
 */
package com.LanreVia.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_display_valutazioni{
public static void LS_general(LinkedHashMap<String,LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale){
double ScaleRate = 0.3d;
LayoutBuilder.setScaleRate(ScaleRate);
ScaleRate = 0.5d;
LayoutBuilder.setScaleRate(ScaleRate);
LayoutBuilder.scaleAll(views);
views.get("imageview1").vw.setLeft((int)((0.5d * width) - (views.get("imageview1").vw.getWidth() / 2)));
views.get("imageview1").vw.setTop((int)((0 * height)));
views.get("label1").vw.setLeft((int)((0.5d * width) - (views.get("label1").vw.getWidth() / 2)));
views.get("label1").vw.setTop((int)((0.23d * height)));
views.get("label2").vw.setLeft((int)((0.5d * width) - (views.get("label2").vw.getWidth() / 2)));
views.get("label2").vw.setTop((int)((0.18d * width)));
// The bottom edge sits at 75% of the height: with height 1280 and a 100 px label, top is 960 - 100
// = 860.
views.get("label3").vw.setTop((int)((0.75d * height) - views.get("label3").vw.getHeight()));
views.get("label3").vw.setLeft((int)((0.5d * width) - (views.get("label3").vw.getWidth() / 2)));
views.get("imageview2").vw.setLeft((int)((0.5d * width) - (views.get("imageview2").vw.getWidth() / 2)));
views.get("imageview2").vw.setTop((int)((1 * height) - views.get("imageview2").vw.getHeight()));
}
}
