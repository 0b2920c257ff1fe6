/*
 * Inflates or wraps the chat_screen layout and keeps typed references to its root LinearLayout and
 * to four of its views, looked up by id. Both inflate overloads end in bind, which does every
 * lookup, so a binding made either way holds the same fields.
 */
package translator.voice.chat.main.shared.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SwitchCompat;
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R;

/**
 * View binding of layout chat_screen (ChatScreen), written by hand as the Android Gradle plugin
 * would generate it: the Maven build generates no bindings.
 */
public final class ChatScreenBinding {
    private final LinearLayout rootView;
    public final ImageView backButton;
    public final ImageView closeButton;
    public final SwitchCompat serviceSwitch;
    public final Button toggleButton;

    private ChatScreenBinding(LinearLayout rootView, ImageView backButton, ImageView closeButton,
            SwitchCompat serviceSwitch, Button toggleButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.serviceSwitch = serviceSwitch;
        this.toggleButton = toggleButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChatScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChatScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached so the returned view is the layout's own root
        // rather than the parent, which bind casts to LinearLayout. Passing attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.chat_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout or the cast throws ClassCastException; each field holds
     * whatever findViewById returns for its id, so a layout without that id leaves it null.
     */
    public static ChatScreenBinding bind(View rootView) {
        return new ChatScreenBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.backButton),
                rootView.findViewById(R.id.closeButton),
                rootView.findViewById(R.id.serviceSwitch),
                rootView.findViewById(R.id.toggleButton));
    }
}
