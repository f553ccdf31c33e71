/*
 * Models a response with a code, a message and a payload listing tasks along with a count, a
 * success count and a title.
 */
package com.evvorix.xiaozhuo.bean

data class SignLuckyTaskBean(
    var code: Int = 0,
    var data: Data = Data(),
    var message: String = ""
) {
    data class Data(
            var count: Int = 0,
            var successCount: Int = 0,
            var taskList: List<Task> = listOf(),
            var title: String = ""
    ) {
        /**
         * Every property has a default, so a Task can be built without arguments.
         */
        data class Task(
                var id: Int = 0,
                var pregWords: String = "",
                var sonAppId: Int = 0,
                var sonTaskId: Int = 0,
                var urlLink: String = ""
        )
    }
}
