// Stand-in for the maker's library com.ruihang.ijkplaylib (not served by any registry):
// one clarity (definition) of a stream: its name and its address.
package com.ruihang.ijkplaylib.bean;

public interface IPlayClarity {
    /** The name shown to the user, e.g. 标清 or 高清. */
    String getClarityName();

    /** The stream's address in this clarity. */
    String getClarityUrl();
}
