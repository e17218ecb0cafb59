package com.solvovio.client.bean;

public class User {
}
