package com.solleza.framework.graphics

import java.util.concurrent.CopyOnWriteArrayList

open class ComponentGroup(surface: Surface) : Component(surface) {

    internal val components = CopyOnWriteArrayList<Component>()

    fun <T : Component> addComponent(component: T, action: T.(T) -> Unit = {}) {
        components.add(component)
        // The action runs once, right now; work for every frame has to go into procedures added
        // from it.
        component.action(component)
    }

    fun addComponentGroup(action: ComponentGroup.(ComponentGroup) -> Unit) =
        addComponent(ComponentGroup(surface), action)

    /**
     * Shows tile index of the sprite sheet cut into sqrt(n) x sqrt(n) tiles.
     */
    fun addImageComponent(n: Int, index: Int, action: ImageComponent.(ImageComponent) -> Unit = {}) =
        addComponent(ImageComponent(surface, n, index), action)

    override fun restartFrame() {
        super.restartFrame()
        // The group resets before its children, so no transform survives from the last frame at
        // any depth.
        for (component in components) component.restartFrame()
    }

    override fun runProcedures() {
        super.runProcedures()
        // by index, so components added during this frame are processed before they are drawn
        var i = 0
        while (i < components.size) {
            components[i].runProcedures()
            i++
        }
        // Runs after every procedure, so a component that dies this frame is gone before the draw;
        // a removed group takes its children with it.
        components.removeAll { it.outOfPlay() }
    }
}
