package com.appsflyer.ad;

/** Receives the result and revenue messages RQGtAZp_fruits_2 hands on. */
public interface vuFc5uf_fruits_2 {

    void w7GlooZ_fruits(String message);
}
