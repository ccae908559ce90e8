/*
 * JSON-RPC request envelope; the reply echoes its id.
 */
package com.lannoren.appmakerstorenative.data.entity.rpc

import com.google.gson.JsonObject

class JsonRpcRequest(
    var jsonrpc: String? = null,
    var method: String? = null,
    var params: JsonObject? = null,
    var id: Long = 0)
