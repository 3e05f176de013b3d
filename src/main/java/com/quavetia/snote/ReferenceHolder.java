/*
 * Generic holder for a single Reference, which starts out null.
 */
package com.quavetia.snote;

import java.lang.ref.Reference;

public class ReferenceHolder<V> {

    Reference<V> reference = null;

}
