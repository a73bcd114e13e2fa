/*
 * Scales the views, then centers the header image, label1 and two more images across the width,
 * pinning imageview1 to the top and imageview2 to the bottom edge.
 */
package com.LanreVia.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_giustritardi{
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
// Top equals height minus view height, so the view's bottom touches the screen bottom: 1280 - 150
// = 1130.
views.get("imageview2").vw.setTop((int)((1 * height) - views.get("imageview2").vw.getHeight()));
views.get("imageview3").vw.setLeft((int)((0.5d * width) - (views.get("imageview3").vw.getWidth() / 2)));
views.get("imageview3").vw.setTop((int)((0.72d * height)));
}
}
