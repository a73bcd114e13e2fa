/*
 * Scales the layout's views, then centers a header image, two labels and a footer image
 * horizontally, with tops taken as fractions of the height.
 */
package com.LanreVia.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_valutazioni{
public static void LS_general(LinkedHashMap<String,LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale){
double ScaleRate = 0.3d;
LayoutBuilder.setScaleRate(ScaleRate);
ScaleRate = 0.5d;
LayoutBuilder.setScaleRate(ScaleRate);
LayoutBuilder.scaleAll(views);
views.get("imageview1").vw.setLeft((int)((0.5d * width) - (views.get("imageview1").vw.getWidth() / 2)));
views.get("imageview1").vw.setTop((int)((0 * height)));
views.get("label1").vw.setLeft((int)((0.5d * width) - (views.get("label1").vw.getWidth() / 2)));
views.get("label1").vw.setTop((int)((0.2d * height)));
views.get("label2").vw.setTop((int)((0.63d * height) - views.get("label2").vw.getHeight()));
views.get("label2").vw.setLeft((int)((0.5d * width) - (views.get("label2").vw.getWidth() / 2)));
views.get("imageview2").vw.setLeft((int)((0.5d * width) - (views.get("imageview2").vw.getWidth() / 2)));
views.get("imageview2").vw.setTop((int)((1 * height) - views.get("imageview2").vw.getHeight()));
}
}
