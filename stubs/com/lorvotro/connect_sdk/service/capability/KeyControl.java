// Replacement for the casting SDK: remote keys. Declared for the remote screens; a DLNA renderer has
// no key input, so no service here offers it (ConnectableDevice.getKeyControl() is null).
package com.lorvotro.connect_sdk.service.capability;

import com.lorvotro.connect_sdk.service.capability.listeners.ResponseListener;

public interface KeyControl {
    void up(ResponseListener<Object> listener);

    void down(ResponseListener<Object> listener);

    void left(ResponseListener<Object> listener);

    void right(ResponseListener<Object> listener);

    void ok(ResponseListener<Object> listener);

    void back(ResponseListener<Object> listener);

    void home(ResponseListener<Object> listener);

    void sendKeyCode(KeyCode keyCode, ResponseListener<Object> listener);

    enum KeyCode {
        NUM_0, NUM_1, NUM_2, NUM_3, NUM_4, NUM_5, NUM_6, NUM_7, NUM_8, NUM_9
    }
}
