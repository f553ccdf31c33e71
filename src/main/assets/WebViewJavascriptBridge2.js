// 小游戏 js 桥 (H5SmallGameBrowserActivity loads it after each page; lines are joined, so every statement ends with ;)
// game -> app: gameBridge.callNative(methodName, argsArray, callback) -> xz_core.callNative(reqId, methodName, argsJSON)
// app -> game: gameBridge.dispatchMessageFromNative(reqId, argsJSON) -> callback(...args) of that request
(function () {
    if (window.gameBridge) { return; }
    var callbacks = {};
    var seq = 0;
    window.gameBridge = {
        callNative: function (methodName, args, callback) {
            var reqId = "cb_" + (++seq);
            if (callback) { callbacks[reqId] = callback; }
            window.xz_core.callNative(reqId, methodName, JSON.stringify(args || []));
            return reqId;
        },
        dispatchMessageFromNative: function (reqId, argsJSON) {
            var callback = callbacks[reqId];
            if (callback) { callback.apply(null, JSON.parse(argsJSON)); }
        }
    };
})();
