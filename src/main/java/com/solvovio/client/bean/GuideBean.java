package com.solvovio.client.bean;

/**
 * The answer of the guide page (guidePage); no screen reads its fields.
 */
public class GuideBean {
}
