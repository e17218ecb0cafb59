package com.solvovio.client.bean;

/**
 * Declares no fields or methods, so its instances carry no data.
 */
public class PrivateClassOrderBean {
}
