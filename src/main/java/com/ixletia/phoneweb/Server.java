/*
 * Holds one server address, set once at construction and only read afterwards.
 */
package com.ixletia.phoneweb;

public class Server {
    private String address;

    public Server(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
