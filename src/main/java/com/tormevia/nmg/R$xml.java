/*
 * Integer resource ids of the app's XML resources, one field per file, for APIs that take an XML
 * resource id; the class is never instantiated.
 */
package com.tormevia.nmg;

public final class R$xml {
  public static final int frag_article_detail2_scene = 2132148225;
  
  public static final int network_security_config = 2132148230;
  
  public static final int provider_paths = 2132148231;
  
  public static final int remote_config_defaults = 2132148232;
  
  public static final int tab_home2_scene = 2132148233;
  
  public static final int tab_home_scene = 2132148234;
  
  public static final int tab_magazine_scene = 2132148235;

  private R$xml() {}
}
