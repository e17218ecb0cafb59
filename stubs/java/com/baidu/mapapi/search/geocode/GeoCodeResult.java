// Stand-in for Baidu Search's GeoCodeResult (a type in a callback this app implements; it reads nothing from it).
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
