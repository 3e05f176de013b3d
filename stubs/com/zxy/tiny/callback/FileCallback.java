/* Part of the Tiny stand-in (see com.zxy.tiny.Tiny). */
package com.zxy.tiny.callback;

public interface FileCallback {
    void callback(boolean isSuccess, String outfile);
}
