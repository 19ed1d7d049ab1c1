// Replacement for the Android TV remote library's message types: the key codes the app sends,
// numbered as android.view.KeyEvent numbers them, and the press direction.
package com.lorvotro.screencast.remote_control.androidtv.kunal52.remote;

public final class Remotemessage {
    private Remotemessage() {
    }

    public enum RemoteKeyCode {
        KEYCODE_HOME(3),
        KEYCODE_BACK(4),
        KEYCODE_0(7),
        KEYCODE_1(8),
        KEYCODE_2(9),
        KEYCODE_3(10),
        KEYCODE_4(11),
        KEYCODE_5(12),
        KEYCODE_6(13),
        KEYCODE_7(14),
        KEYCODE_8(15),
        KEYCODE_9(16),
        KEYCODE_DPAD_UP(19),
        KEYCODE_DPAD_DOWN(20),
        KEYCODE_DPAD_LEFT(21),
        KEYCODE_DPAD_RIGHT(22),
        KEYCODE_VOLUME_UP(24),
        KEYCODE_VOLUME_DOWN(25),
        KEYCODE_POWER(26),
        KEYCODE_ENTER(66),
        KEYCODE_MENU(82),
        KEYCODE_ESCAPE(111),
        KEYCODE_MEDIA_PAUSE(127),
        KEYCODE_VOLUME_MUTE(164),
        KEYCODE_CHANNEL_UP(166),
        KEYCODE_CHANNEL_DOWN(167);

        private final int number;

        RemoteKeyCode(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }

    public enum RemoteDirection {
        SHORT
    }
}
