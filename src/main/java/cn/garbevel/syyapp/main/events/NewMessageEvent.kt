/*
 * Enum of two message states, NewMessage and MessageVisited, carrying no data.
 */
package cn.garbevel.syyapp.main.events

enum class NewMessageEvent {
    NewMessage, MessageVisited
}
