// Stand-in for the WeChat SDK's WXMediaMessage: the shared message (title, description, thumbnail, content).
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXMediaMessage {
    public String title, description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public interface IMediaObject { }

    public WXMediaMessage(IMediaObject mediaObject) { this.mediaObject = mediaObject; }

    public void setThumbImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        thumbData = out.toByteArray();
    }
}
