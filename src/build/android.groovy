// Android side of the Maven build, run by gmavenplus at generate-sources:
// 1. resolves the libraries listed in pom.xml's android.libraries with Maven's own resolver (transitive,
//    highest version wins, as Gradle does), unpacks each .aar once under target/aar and adds its
//    classes.jar and libs/*.jar to the project's resolved artifacts (so kotlinc, javac and surefire see them);
// 2. builds src/main/res, the libraries' res and src/main/assets with Debian's aapt into target/resources.ap_,
//    pinning the values of the first commit's hand-written R files through a generated public.xml;
// 3. writes hk.gotrip.mobileapp.R, the same symbols as com.tormevia.nmg.R and com.quatavia.mobile.design.R,
//    and each library's R from its R.txt; 4. writes Robolectric's test_config.properties.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.artifact.versioning.ComparableVersion
import org.eclipse.aether.DefaultRepositorySystemSession
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.graph.Dependency
import org.eclipse.aether.resolution.ArtifactRequest

import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)
def system = session.container.lookup(RepositorySystem)
def repos = project.remoteProjectRepositories
def rs = new DefaultRepositorySystemSession(session.repositorySession)
rs.dependencyGraphTransformer = null // keep every version in the graph: the highest is chosen below

// 1. Libraries
def chosen = [:]
def direct = []
project.properties['android.libraries'].trim().split(/\s+/).each { String line ->
    def (g, a, v) = line.split(':')
    chosen["$g:$a"] = v
    direct << "$g:$a"
}
Set seen
while (true) {
    def managed = chosen.collectMany { ga, v -> ['jar', 'aar'].collect { new Dependency(new DefaultArtifact("$ga:$it:$v"), 'compile') } }
    def request = new CollectRequest(direct.collect { new Dependency(new DefaultArtifact("$it:${chosen[it]}"), 'compile') }, managed, repos)
    def root = system.collectDependencies(rs, request).root
    seen = [] as LinkedHashSet
    def visited = [] as Set
    boolean changed = false
    def walk
    walk = { node ->
        node.children.each { child ->
            def art = child.artifact
            def ga = "$art.groupId:$art.artifactId"
            seen << ga
            if (!chosen[ga] || new ComparableVersion(art.version) > new ComparableVersion(chosen[ga])) {
                chosen[ga] = art.version
                changed = true
            }
            if (visited.add("$ga:$art.version")) walk(child)
        }
    }
    walk(root)
    if (!changed) break
}

def resolve = { String coords ->
    try {
        system.resolveArtifact(rs, new ArtifactRequest(new DefaultArtifact(coords), repos, null)).artifact.file
    } catch (Exception ignored) {
        null
    }
}
def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def f = new File(dest, e.name)
            if (e.directory) f.mkdirs() else { f.parentFile.mkdirs(); f.withOutputStream { it << z.getInputStream(e) } }
        }
    }
}
// aapt v1 reads framework-res of API 29 and older syntax: drop -v30+ folders, rewrite what it rejects.
def frameworkAttrs = ['aapt', 'd', 'resources', '/usr/share/android-framework-res/framework-res.apk'].execute().text
        .findAll(/spec resource 0x\w+ android:attr\/(\w+)/) { all, name -> name } as Set
def fixResources = { File res ->
    def newer = [] as Set // android: attrs of API 30+ become app attrs under the same R names
    res.eachDir { d -> def m = d.name =~ /-v(\d+)/; if (m.find() && m.group(1).toInteger() >= 30) d.deleteDir() }
    def macros = [:]
    res.eachFileRecurse { f ->
        if (f.name.endsWith('.xml')) (f.getText('UTF-8') =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { all, name, value -> macros[name] = value.trim() }
    }
    def inline
    inline = { String text -> text.replaceAll(/@macro\/(\w+)/) { all, name -> inline(macros[name]) } }
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def text = f.getText('UTF-8')
        def fixed = inline(text.replaceAll(/(?s)<macro\b.*?<\/macro>/, ''))
                .replaceAll(/<id name="/, '<item type="id" name="')
                .replaceAll(/(<attr name="android:[^"]*")\s+format="[^"]*"/, '$1')
                .replaceAll(/(<attr)\s+format="[^"]*"(\s+name="android:)/, '$1$2')
                .replaceAll(/<dimen (name="[^"]*")>([^<]*%)<\/dimen>/, '<item $1 type="dimen" format="fraction">$2</item>')
        if (f.parentFile.name.startsWith('layout')) fixed = fixed.replaceAll(/"@id\//, '"@+id/')
        if (f.parentFile.name.startsWith('values')) fixed = fixed.replaceAll(/<attr name="android:(\w+)"/) { all, name ->
            if (name in frameworkAttrs) return all
            newer << name
            "<attr name=\"android_$name\""
        }
        if (fixed != text) f.write(fixed, 'UTF-8')
    }
    if (newer) new File(res, 'values/api30-attrs.xml').text = '<resources>\n' + newer.collect { "  <attr name=\"android_$it\"/>\n" }.join() + '</resources>\n'
}
// what Maven resolved itself stays; a test-only library that the app needs too joins the compile scope
def existing = project.artifacts.collectEntries { ["$it.groupId:$it.artifactId".toString(), it] }
def replaced = []
def handler = new DefaultArtifactHandler('jar')
handler.addedToClasspath = true
def libraries = []
def added = []
seen.each { String ga ->
    def v = chosen[ga]
    def ex = existing[ga]
    if (ex && (ex.scope != 'test' || new ComparableVersion(ex.version) >= new ComparableVersion(v))) {
        if (ex.scope == 'test') ex.scope = 'compile'
        return
    }
    if (ex) replaced << ex
    def (g, a) = ga.split(':')
    def pom = resolve("$ga:pom:$v")
    def packaging = pom ? ((pom.text =~ /<packaging>\s*([^<\s]+)/).with { it.find() ? it.group(1) : 'jar' }) : 'jar'
    if (packaging == 'pom') return
    def file = packaging == 'aar' ? (resolve("$ga:aar:$v") ?: resolve("$ga:jar:$v")) : (resolve("$ga:jar:$v") ?: resolve("$ga:aar:$v"))
    if (!file) { log.warn("android library not found: $ga:$v"); return }
    def jars = [file]
    if (file.name.endsWith('.aar')) {
        def dir = new File(target, "aar/$g-$a-$v")
        if (!dir.exists()) {
            unzip(file, dir)
            if (new File(dir, 'res').exists()) fixResources(new File(dir, 'res'))
        }
        jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
        def manifest = new File(dir, 'AndroidManifest.xml')
        def pkg = manifest.exists() ? (manifest.text =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null } : null
        libraries << [res: new File(dir, 'res'), symbols: new File(dir, 'R.txt'), pkg: pkg]
    }
    jars.findAll { it.exists() }.eachWithIndex { jar, i ->
        def art = new org.apache.maven.artifact.DefaultArtifact(g, a, v, 'compile', 'jar', i ? "lib$i" : null, handler)
        art.file = jar
        added << art
    }
}
// each mojo filters the resolved artifacts anew: add to those
project.resolvedArtifacts = new LinkedHashSet(project.artifacts - replaced + added)

// 2. Resources: the app's res with a public.xml that pins the first commit's values
def appRes = new File(target, 'app-res')
appRes.deleteDir()
appRes.mkdirs()
def srcRes = new File(base, 'src/main/res')
if (srcRes.exists()) srcRes.eachFileRecurse { f ->
    if (f.file) { def to = new File(appRes, srcRes.toPath().relativize(f.toPath()).toString()); to.parentFile.mkdirs(); to.bytes = f.bytes }
}
def pinned = [:] // "type/name" -> value
new File(base, 'src/main/java').eachFileRecurse { f ->
    def m = f.path =~ /(com\/tormevia\/nmg|com\/quatavia\/mobile\/design)\/R(?:\$(\w+))?\.java$/
    // aapt v1 numbers attr as the first type: attr values can't be pinned
    if (!m.find() || m.group(2) in ['styleable', 'attr']) return
    def type = m.group(2) ?: 'id'
    (f.text =~ /int (\w+) = (0x[0-9a-fA-F]+|\d+);/).each { all, name, value ->
        pinned.putIfAbsent("$type/$name".toString(), value.startsWith('0x') ? Long.decode(value) : value.toLong())
    }
}
def present = [] as Set
def realNames = [:] // "type/name" as R spells it -> the resource's own name, which may hold dots
appRes.eachFileRecurse { f ->
    if (!f.file) return
    def dirType = f.parentFile.name.split('-')[0]
    if (dirType == 'values') {
        (f.text =~ /<(string|color|dimen|style|attr|integer|bool|array|string-array|integer-array|plurals|item type="(\w+)")\s[^>]*?name="([^"]+)"/).each { all, tag, itemType, name ->
            def type = itemType ?: (tag.endsWith('array') ? 'array' : tag)
            present << "$type/${name.replace('.', '_')}".toString()
            realNames["$type/${name.replace('.', '_')}".toString()] = name
        }
    } else {
        present << "$dirType/${f.name.replaceAll(/(\.9)?\.[^.]+$/, '')}".toString()
    }
    if (f.name.endsWith('.xml')) (f.text =~ /@\+id\/(\w+)/).each { all, name -> present << "id/$name".toString() }
}
def publics = pinned.findAll { it.key in present }.sort()
new File(appRes, 'values').mkdirs()
new File(appRes, 'values/public.xml').withWriter('UTF-8') { w ->
    w << '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
    publics.each { key, value ->
        def (type, name) = key.split('/')
        name = realNames[key] ?: name
        if (type == 'id') w << "  <item type=\"id\" name=\"$name\"/>\n"
        w << "  <public type=\"$type\" name=\"$name\" id=\"0x${Long.toHexString(value)}\"/>\n"
    }
    w << '</resources>\n'
}
def gen = new File(target, 'generated-sources/r')
gen.deleteDir()
gen.mkdirs()
def apk = new File(target, 'resources.ap_')
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def assets = new File(base, 'src/main/assets')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '--no-crunch',
           '-M', manifest, '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-J', gen, '-F', apk, '--output-text-symbols', target, '-S', appRes] +
        libraries.findAll { it.res.exists() }.collectMany { ['-S', it.res] } + (assets.exists() ? ['-A', assets] : [])
def aapt = cmd*.toString().execute()
def err = new StringBuilder()
aapt.waitForProcessOutput(System.out, err)
if (aapt.exitValue()) throw new IllegalStateException("aapt failed:\n$err")

// 3. R classes
def appR = new File(gen, 'hk/gotrip/mobileapp/R.java').text
['com.tormevia.nmg', 'com.quatavia.mobile.design'].each { pkg ->
    def f = new File(gen, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.text = appR.replaceFirst(/package hk\.gotrip\.mobileapp;/, "package $pkg;")
}
def symbols = [:]
new File(target, 'R.txt').eachLine { line ->
    def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m.find()) symbols["${m.group(2)}/${m.group(3)}"] = [m.group(1), m.group(4)]
}
def byPackage = [:].withDefault { [:].withDefault { [] as LinkedHashSet } }
libraries.findAll { it.pkg && it.symbols.exists() }.each { lib ->
    lib.symbols.eachLine { line ->
        def m = line =~ /^int(?:\[\])? (\w+) (\w+) /
        if (m.find() && symbols["${m.group(1)}/${m.group(2)}"]) byPackage[lib.pkg][m.group(1)] << m.group(2)
    }
}
byPackage.each { pkg, types ->
    def f = new File(gen, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.withWriter('UTF-8') { w ->
        w << "package $pkg;\n\npublic final class R {\n"
        types.each { type, names ->
            w << "  public static final class $type {\n"
            names.each { name ->
                def (kind, value) = symbols["$type/$name"]
                w << "    public static final $kind $name = ${kind == 'int' ? value : "new int[] ${value}"};\n"
            }
            w << "  }\n"
        }
        w << "}\n"
    }
}
project.addCompileSourceRoot(gen.path)
project.addCompileSourceRoot(new File(base, 'stubs').path)

// 4. Robolectric's view of the app
def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_resource_apk=${apk.path}
android_merged_manifest=${manifest.path}
android_custom_package=hk.gotrip.mobileapp
"""
