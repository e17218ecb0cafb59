/*
 * Serializable record of date_week, stime and etime as ints. Nothing checks their ranges or units.
 */
package com.solvovio.client.bean;

import java.io.Serializable;

public class ClassOne2OneEditBean implements Serializable {
    public int date_week;
    public int etime;
    public int stime;
}
