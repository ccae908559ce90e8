/*
 * JSON-RPC reply envelope; either result or error is set.
 */
package com.lannoren.appmakerstorenative.data.entity.rpc

class JsonRpcResponse(
    var jsonrpc: String? = null,
    var id: Long = 0,
    var result: Any? = null,
    var error: Any? = null)
