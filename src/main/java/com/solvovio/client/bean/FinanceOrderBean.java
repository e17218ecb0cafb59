/*
 * Declares an empty bean class that has no fields or methods.
 */
package com.solvovio.client.bean;

public class FinanceOrderBean {
}
