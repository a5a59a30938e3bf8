/*
 * Holds a pictogram key and URL; the name is the URL's last slash-separated segment, so
 * "x/y/walk.png" gives "walk.png".
 */
package com.lansavo.ratp.util.parameters;

public class Picto {

    public String key;
    public String url;
    public String name;

    public Picto(String key, String url){
        String[] splitForName = url.split("/");
        this.key = key;
        this.url = url;
        this.name = splitForName[splitForName.length - 1];
    }
}
