// Plain stand-in for the 2D engine's text label: keeps its text, font size and font asset, sized from them; draws nothing.
package com.wiyun.engine.nodes;

import android.graphics.Typeface;

public class Label extends Node {
	private String text;
	private final float fontSize;
	private float lineWidth;

	protected Label(String text, float fontSize, String fontPath) {
		if (fontPath != null)
			Typeface.createFromAsset(Director.getInstance().getContext().getAssets(), fontPath);
		this.fontSize = fontSize;
		setText(text);
	}

	public static Label make(String text) { return new Label(text, 24, null); }
	public static Label make(String text, float size) { return new Label(text, size, null); }
	public static Label make(String text, float size, String fontAssetPath) { return new Label(text, size, fontAssetPath); }
	public String getText() { return text; }

	public void setText(String text) {
		this.text = text;
		fit();
	}


	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
		fit();
	}

	private void fit() {
		int chars = 0, lines = 0;
		for (String line : (text == null ? "" : text).split("\n", -1)) {
			chars = Math.max(chars, line.length());
			lines++;
		}
		// Width is estimated as half the font size per character of the longest line, whereas the
		// engine measures the rendered text.
		float w = chars * fontSize * 0.5f;
		setContentSize(lineWidth > 0 ? Math.min(lineWidth, w) : w, fontSize * lines);
	}
}
