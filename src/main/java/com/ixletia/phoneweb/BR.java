/*
 * Binding variable ids; each one indexes the name array in DataBinderMapperImpl.
 */
package com.ixletia.phoneweb;

public class BR {
    public static final int _all = 0;

    public static final int present = 1;

    public static final int server = 2;
}
