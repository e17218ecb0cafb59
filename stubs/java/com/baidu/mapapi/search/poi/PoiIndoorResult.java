// Stand-in for Baidu Search's PoiIndoorResult (a type in a callback this app implements; it reads nothing from it).
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
