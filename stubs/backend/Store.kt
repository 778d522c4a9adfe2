// 替身（stand-in）：后端替身的内存存储，按资源名保存应用提交的数据，读取时从这里作答
package backend

object Store {
    private val data = HashMap<String, MutableList<MutableMap<String, Any?>>>()
    private val ids = HashMap<String, Int>()

    /** 某资源的全部记录（调用方若要遍历修改，请放在 synchronized(Store) 里） */
    @Synchronized
    fun list(resource: String): MutableList<MutableMap<String, Any?>> = data.getOrPut(resource) { ArrayList() }

    @Synchronized
    fun add(resource: String, item: MutableMap<String, Any?>): MutableMap<String, Any?> {
        list(resource).add(item)
        return item
    }

    @Synchronized
    fun find(resource: String, match: (Map<String, Any?>) -> Boolean): MutableMap<String, Any?>? =
        list(resource).firstOrNull(match)

    /** 该资源的下一个自增编号 */
    @Synchronized
    fun nextId(resource: String, start: Int = 1): Int {
        val id = (ids[resource] ?: (start - 1)) + 1
        ids[resource] = id
        return id
    }

    @Synchronized
    fun clear() {
        data.clear()
        ids.clear()
    }
}
