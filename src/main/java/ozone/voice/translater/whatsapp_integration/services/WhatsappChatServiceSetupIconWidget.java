/*
 * Empty FrameLayout that the chat service fills with the icon layout and adds as an overlay.
 */
package ozone.voice.translater.whatsapp_integration.services;

import android.content.Context;
import android.widget.FrameLayout;

public final class WhatsappChatServiceSetupIconWidget extends FrameLayout {
	public WhatsappChatServiceSetupIconWidget(WhatsappChatService service, Context context) {
		super(context);
	}
}
