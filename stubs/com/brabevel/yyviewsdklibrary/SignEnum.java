/* Stand-in for the outside view library com.brabevel.yyviewsdklibrary: the signature key names. */
package com.brabevel.yyviewsdklibrary;

public enum SignEnum {
    hao
}
