/*
 * Empty event: Presenter posts it after saving a server, and MainActivity reloads on it.
 */
package com.ixletia.phoneweb;

public class Refresh {
}
