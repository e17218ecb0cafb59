package com.solvovio.client.bean;

public class ClassOne2OneBean {
}
