/*
 * A program with its title and lookup code, and a list type.
 */
package com.lannoren.appmakerstorenative.data.entity.program

class Program(var id: Long = 0, var title: String? = null, var code: String? = null) {

    class ProgramsList : ArrayList<Program>()
}
