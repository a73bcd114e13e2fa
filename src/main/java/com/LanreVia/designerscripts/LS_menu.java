/*
 * Scales the menu layout's views, then arranges eight images in two columns beside a centered
 * header image. Left-column views start at 10% of the width, and right-column views end at 90% by
 * subtracting their own width. Rows fall at 20%, 38%, 56%, and a bottom row ends at 91% of the
 * height.
 */
package com.LanreVia.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_menu{
public static void LS_general(LinkedHashMap<String,LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale){
double ScaleRate = 0.3d;
LayoutBuilder.setScaleRate(ScaleRate);
ScaleRate = 0.5d;
LayoutBuilder.setScaleRate(ScaleRate);
LayoutBuilder.scaleAll(views);
views.get("imageview1").vw.setLeft((int)((0.5d * width) - (views.get("imageview1").vw.getWidth() / 2)));
views.get("imageview1").vw.setTop((int)((0 * height)));
views.get("imageview2").vw.setLeft((int)((0.1d * width)));
views.get("imageview2").vw.setTop((int)((0.2d * height)));
// These centered, bottom-anchored coordinates for imageview3 are overwritten by the next two
// calls, which move it to the right column at 56% of the height.
views.get("imageview3").vw.setLeft((int)((0.5d * width) - (views.get("imageview3").vw.getWidth() / 2)));
views.get("imageview3").vw.setTop((int)((0.95d * height) - views.get("imageview3").vw.getHeight()));
views.get("imageview3").vw.setLeft((int)((0.9d * width) - views.get("imageview3").vw.getWidth()));
views.get("imageview3").vw.setTop((int)((0.56d * height)));
// Right alignment: with width 720 and a 200 px image, left is 648 - 200 = 448.
views.get("imageview6").vw.setLeft((int)((0.9d * width) - views.get("imageview6").vw.getWidth()));
views.get("imageview6").vw.setTop((int)((0.2d * height)));
views.get("imageview5").vw.setLeft((int)((0.9d * width) - views.get("imageview5").vw.getWidth()));
views.get("imageview5").vw.setTop((int)((0.91d * height) - views.get("imageview5").vw.getHeight()));
views.get("imageview7").vw.setLeft((int)((0.1d * width)));
views.get("imageview7").vw.setTop((int)((0.38d * height)));
views.get("imageview8").vw.setLeft((int)((0.9d * width) - views.get("imageview8").vw.getWidth()));
views.get("imageview8").vw.setTop((int)((0.38d * height)));
views.get("imageview4").vw.setLeft((int)((0.1d * width)));
views.get("imageview4").vw.setTop((int)((0.56d * height)));
views.get("imageview9").vw.setTop((int)((0.91d * height) - views.get("imageview9").vw.getHeight()));
views.get("imageview9").vw.setLeft((int)((0.1d * width)));
}
}
