/*
 * An AppCompatActivity base that wires in SwipeBackActivityHelper. The helper is created and told
 * of activity creation in onCreate, then finished in onPostCreate, and findViewById falls back to
 * it for ids the normal lookup misses.
 */
package com.quavetia.snote.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

public class SwipeBackToolbarActivity extends AppCompatActivity {
    private SwipeBackActivityHelper swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackLayout = new SwipeBackActivityHelper(this);
        swipeBackLayout.onActivityCreate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Relies on onCreate having built the helper; subclasses must call through to
        // super.onCreate.
        swipeBackLayout.onPostCreate();
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // The null check covers lookups made before onCreate creates the helper; in that case the
        // plain result, possibly null, is returned.
        if (v == null && swipeBackLayout != null) {
            return swipeBackLayout.findViewById(id);
        }
        return v;
    }

}
