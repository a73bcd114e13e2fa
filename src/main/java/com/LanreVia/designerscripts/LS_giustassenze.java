/*
 * Scales the layout's views, then centers the header image, a label and two images, and puts
 * checkbox1 near the left edge at 60% of the height.
 */
package com.LanreVia.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_giustassenze{
public static void LS_general(LinkedHashMap<String,LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale){
double ScaleRate = 0.3d;
LayoutBuilder.setScaleRate(ScaleRate);
ScaleRate = 0.5d;
LayoutBuilder.setScaleRate(ScaleRate);
LayoutBuilder.scaleAll(views);
views.get("imageview1").vw.setLeft((int)((0.5d * width) - (views.get("imageview1").vw.getWidth() / 2)));
views.get("imageview1").vw.setTop((int)((0 * height)));
views.get("label1").vw.setLeft((int)((0.5d * width) - (views.get("label1").vw.getWidth() / 2)));
views.get("label1").vw.setTop((int)((0.2d * width)));
views.get("imageview2").vw.setLeft((int)((0.5d * width) - (views.get("imageview2").vw.getWidth() / 2)));
views.get("imageview2").vw.setTop((int)((1 * height) - views.get("imageview2").vw.getHeight()));
views.get("imageview3").vw.setLeft((int)((0.5d * width) - (views.get("imageview3").vw.getWidth() / 2)));
// The bottom of imageview3 lands at 90% of the height, above imageview2, which sits flush with the
// bottom edge.
views.get("imageview3").vw.setTop((int)((0.9d * height) - views.get("imageview3").vw.getHeight()));
// A fixed left margin of 5% of the width, not centered: 36 px on a 720 px screen.
views.get("checkbox1").vw.setLeft((int)((0.05d * width)));
views.get("checkbox1").vw.setTop((int)((0.6d * height)));
}
}
