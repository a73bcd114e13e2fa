/*
 * Scales the login layout's views, then places the header image, two text fields, a panel, images,
 * a label and a checkbox, mostly centered across the width. Tops mix fractions of height and
 * width, and some views are bottom-anchored by subtracting their own height.
 */
package com.LanreVia.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_login{
public static void LS_general(LinkedHashMap<String,LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale){
double ScaleRate = 0.3d;
LayoutBuilder.setScaleRate(ScaleRate);
ScaleRate = 0.5d;
LayoutBuilder.setScaleRate(ScaleRate);
LayoutBuilder.scaleAll(views);
views.get("imageview1").vw.setLeft((int)((0.5d * width) - (views.get("imageview1").vw.getWidth() / 2)));
views.get("imageview1").vw.setTop((int)((0 * height)));
views.get("txt_cf").vw.setLeft((int)((0.5d * width) - (views.get("txt_cf").vw.getWidth() / 2)));
views.get("txt_cf").vw.setTop((int)((0.35d * height)));
views.get("txt_pin").vw.setLeft((int)((0.5d * width) - (views.get("txt_pin").vw.getWidth() / 2)));
views.get("txt_pin").vw.setTop((int)((0.53d * height)));
views.get("imageview3").vw.setLeft((int)((0.5d * width) - (views.get("imageview3").vw.getWidth() / 2)));
views.get("imageview3").vw.setTop((int)((0.93d * height) - views.get("imageview3").vw.getHeight()));
views.get("imageview2").vw.setTop((int)((0.25d * width)));
views.get("imageview2").vw.setLeft((int)((0.5d * width) - (views.get("imageview2").vw.getWidth() / 2)));
views.get("panel1").vw.setLeft((int)((0.5d * width) - (views.get("panel1").vw.getWidth() / 2)));
// Centers panel1 on both axes; the view height is halved before the subtraction, so 640 - 400/2
// gives top 440 for height 1280.
views.get("panel1").vw.setTop((int)((0.5d * height) - views.get("panel1").vw.getHeight() / 2));
views.get("imageview4").vw.setLeft((int)((0.5d * width) - (views.get("imageview4").vw.getWidth() / 2)));
views.get("imageview4").vw.setTop((int)((0.77d * height) - views.get("imageview4").vw.getHeight()));
// This top is replaced by the next call, so label1 ends at 10% of the width.
views.get("label1").vw.setTop((int)((0.5d * width) - views.get("label1").vw.getHeight() / 2));
views.get("label1").vw.setTop((int)((0.1d * width)));
// checkbox1's bottom edge sits at 75% of the height, just above imageview4, whose bottom is at
// 77%.
views.get("checkbox1").vw.setTop((int)((0.75d * height) - views.get("checkbox1").vw.getHeight()));
views.get("checkbox1").vw.setLeft((int)((0.5d * width) - (views.get("checkbox1").vw.getWidth() / 2)));
}
}
