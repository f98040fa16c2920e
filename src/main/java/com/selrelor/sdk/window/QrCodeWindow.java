/*
 * Shows a QR code decoded from a base64 image string in a window whose back button closes it.
 */
package com.selrelor.sdk.window;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.selrelor.sdk.util.ImageLoader;

public class QrCodeWindow extends SdkWindow {

	public QrCodeWindow(Context context, String encodePic) {
		super(context);
		ImageView imageView = findViewByName("iv");
		// The picture is set once super(context) has returned and the layout's views can be found.
		imageView.setImageBitmap(ImageLoader.base64ToBitmap(encodePic));
	}

	@Override
	public String getLayoutName() {
		return "wancms_window_qrcode";
	}

	@Override
	public void initViews() {
		findViewByName("iv_back").setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				close();
			}
		});
	}

}
