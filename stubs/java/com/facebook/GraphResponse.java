// Stand-in for the Facebook SDK's GraphResponse: the answer to a GraphRequest. Callers read only
// the JSON object delivered beside it.
package com.facebook;

public class GraphResponse {

    GraphResponse() {
    }
}
