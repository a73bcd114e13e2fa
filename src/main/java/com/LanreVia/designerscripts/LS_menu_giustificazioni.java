/*
 * Scales all views, then centers a header image and label, pins imageview2 and imageview3 to the
 * left and right margins on one row, and centers imageview4 against the bottom edge.
 */
package com.LanreVia.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_menu_giustificazioni{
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
views.get("imageview2").vw.setLeft((int)((0.05d * width)));
views.get("imageview2").vw.setTop((int)((0.45d * width)));
// Right margin of 5%: the left edge is 95% of the width minus the view's scaled width, so a wider
// image grows leftward while both side images share a top taken from the width.
views.get("imageview3").vw.setLeft((int)((0.95d * width) - views.get("imageview3").vw.getWidth()));
views.get("imageview3").vw.setTop((int)((0.45d * width)));
views.get("imageview4").vw.setLeft((int)((0.5d * width) - (views.get("imageview4").vw.getWidth() / 2)));
views.get("imageview4").vw.setTop((int)((1 * height) - views.get("imageview4").vw.getHeight()));
}
}
