/*
 * Runs a scale pass over all views, then moves five named views. Most are centered across the
 * width, label3 and imageview2 hang from fixed fractions of the height, and the rest sit at
 * fractions of the width.
 */
package com.LanreVia.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_display_scritti{
public static void LS_general(LinkedHashMap<String,LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale){
double ScaleRate = 0.3d;
LayoutBuilder.setScaleRate(ScaleRate);
ScaleRate = 0.5d;
LayoutBuilder.setScaleRate(ScaleRate);
// Scaling comes before any move because the centering and bottom-anchoring formulas below read
// each view's scaled width and height.
LayoutBuilder.scaleAll(views);
views.get("imageview1").vw.setLeft((int)((0.5d * width) - (views.get("imageview1").vw.getWidth() / 2)));
views.get("imageview1").vw.setTop((int)((0 * height)));
views.get("label1").vw.setTop((int)((0.4d * width)));
views.get("label1").vw.setLeft((int)((0.5d * width) - (views.get("label1").vw.getWidth() / 2)));
views.get("label2").vw.setLeft((int)((0.5d * width) - (views.get("label2").vw.getWidth() / 2)));
views.get("label2").vw.setTop((int)((0.2d * width)));
views.get("label3").vw.setLeft((int)((0.5d * width) - (views.get("label3").vw.getWidth() / 2)));
views.get("label3").vw.setTop((int)((0.8d * height) - views.get("label3").vw.getHeight()));
views.get("imageview2").vw.setLeft((int)((0.5d * width) - (views.get("imageview2").vw.getWidth() / 2)));
views.get("imageview2").vw.setTop((int)((1 * height) - views.get("imageview2").vw.getHeight()));
}
}
