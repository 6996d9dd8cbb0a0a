package com.zenlerix.framework.widget;

import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;

/**
 * Makes the game's dialogs in the look set once by the application: background, button pictures
 * and the message text's colour, font, size and width.
 */
public class MKDialogFactory {
	private static MKDialogFactory instance = new MKDialogFactory();

	public String bgPath;
	public String btnPath;
	public String bntCanclePath;
	public String okPath;
	private WYColor3B dialog_text_color = new WYColor3B(255, 255, 255);
	private float dialog_text_width;
	private String dialog_text_style;
	private float dialog_text_size = 30;
	private float labelWidth;
	private float labelHeight;

	public static MKDialogFactory getInstance() {
		return instance;
	}

	public void setBgPath(String path) {
		bgPath = path;
	}

	public void setBtnPath(String path) {
		btnPath = path;
	}

	public void setBntCanclePath(String path) {
		bntCanclePath = path;
	}

	public void setOkPath(String path) {
		okPath = path;
	}

	public void setDialog_text_color(WYColor3B color) {
		dialog_text_color = color;
	}

	public void setDialog_text_width(float width) {
		dialog_text_width = width;
	}

	public void setDialog_text_style(String fontPath) {
		dialog_text_style = fontPath;
	}

	public void setDialog_text_size(float size) {
		dialog_text_size = size;
	}

	/**
	 * The size of the message's area in the dialog.
	 */
	public void set_label_contents(float width, float height) {
		labelWidth = width;
		labelHeight = height;
	}

	/**
	 * A button showing the picture at path, for a dialog.
	 */
	public Button createButton(String path) {
		return Button.make(Sprite.make(Texture2D.make(path)), null, null, null);
	}

	/**
	 * A dialog with the title (none when null) and the message; the caller adds the buttons.
	 */
	public Dialog createDialog(String title, String message) {
		Dialog d = Dialog.make();
		d.setBackground(Sprite.make(Texture2D.make(bgPath)));
		if (title != null)
			d.setTitle(makeLabel(title));
		if (message != null) {
			Label content = makeLabel(message);
			if (labelWidth > 0)
				content.setContentSize(labelWidth, labelHeight);
			d.setContent(content);
		}
		return d;
	}

	private Label makeLabel(String text) {
		Label l = Label.make(text, dialog_text_size, dialog_text_style);
		l.setColor(dialog_text_color);
		if (dialog_text_width > 0)
			l.setLineWidth(dialog_text_width);
		return l;
	}
}
