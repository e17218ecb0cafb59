// Stand-in for the majid Download-Manager's database.elements.Task (the fork this app used): one download as the
// manager keeps it. The app reads size; the other fields are the manager's own record.
package com.golshadi.majid.database.elements;

public class Task {
    public int id;
    public String name;
    public String url;
    public String saveAddress;
    public boolean priority;
    public int type;
    public String jsonExtra;
    public volatile int state;
    public volatile long size;
    public volatile long downloadLength;
}
